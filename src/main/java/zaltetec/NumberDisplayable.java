/*
 * Form that asks for a phone number, pre-filled with "49", and acts as its own command listener.
 * Ok switches the display back to Zaltetec.displayable and passes the entered text to
 * startSend2Friend. Exit calls Zaltetec.config.startTitel and switches back to the same screen.
 */
package zaltetec;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class NumberDisplayable extends Form
						 implements CommandListener {
  TextField textField1;

  public NumberDisplayable() {
	super("Send2Friend");
	try {
	  jbInit();
	}
	catch(Exception e) {
	  e.printStackTrace();
	}
  }

  private void jbInit() throws Exception {
	textField1 = new TextField("","",15,TextField.ANY);
	  textField1.setLabel("Enter mobile phone number");
	  // Replaces the ANY constraint given at construction, so the field accepts phone-number
	  // input.
	  textField1.setConstraints(TextField.PHONENUMBER);
	  textField1.setString("49");
	this.setCommandListener(this);
	this.addCommand(new Command("Exit",Command.EXIT,1));
	this.addCommand(new Command("Ok",Command.OK,1));
	this.append(textField1);
  }

  public void commandAction(Command command, javax.microedition.lcdui.Displayable displayable) {
	if (command.getCommandType() == Command.OK) {
	  // The game screen is made current before the send starts.
	  Zaltetec.display.setCurrent(Zaltetec.displayable);
	  Zaltetec.displayable.startSend2Friend(textField1.getString());
	}
	else
	  if (command.getCommandType() == Command.EXIT) {
		Zaltetec.config.startTitel();
		Zaltetec.display.setCurrent(Zaltetec.displayable);
	  }
  }
}
