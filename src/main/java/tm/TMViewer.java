/*
 * Base class for machine displays: it holds the TM passed to setTM for subclasses, which must
 * implement showConfig.
 */
package tm;

public abstract class TMViewer {

	protected TM myTM;
	
	public TMViewer() {}
	
	public void setTM(TM m) {
		myTM=m;
	}
	
	public abstract void showConfig();
	
}
