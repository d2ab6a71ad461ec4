package zaltetec;

/**
 * Callback that Panel.windowClosed invokes with the panel's type.
 */
public interface PanelListener {
	public void panelFinished(int id);
}
