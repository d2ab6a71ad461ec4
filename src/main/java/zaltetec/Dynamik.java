/*
 * Models one-dimensional fall with integer steps: tick adds acceleration to velocity, then
 * velocity to position. Position is scaled by 1000, so getPosition and setPosition work in whole
 * pixels.
 */
package zaltetec;

/**
 * Class Dynamik provides a dynamic model for free fall games (mainly ball).
 */
public class Dynamik {
    // Negative Values accepted only
    public static final int VMIN = -2500;
    public static final int VMAX = -5000;
    
    int s;
    int v;
    int a;

    public Dynamik(int s, int v, int a) {
        this.s = s;
        this.v = v;
        this.a = a;
    }
    
    public void setVelocity (int v) {
    	this.v = v;
    }
    
    public void setAcceleration (int a) {
   	    this.a = a;
    }
    
    public void tick() {
        v+=a;
        s+=v;
    }
    
    public int getPosition() {
        return s/1000;
    }
    
    public void setPosition (int n) {
    	s = n * 1000;
    }
    
    /**
     * Reverses v, scaled by bp percent, then clamps it into [VMAX, VMIN]. For example, v=1000 with
     * bp=90 gives -900, which is raised to -2500.
     */
    public int bounce (int bp) {
        v = -(v * bp/100);
        if (v < VMAX) {
        	v = VMAX;
        }
        if (v > VMIN) {
        	v = VMIN;
        }
        return a;
    }
}
