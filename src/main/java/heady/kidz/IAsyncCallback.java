/*
 * Callback contract with a separate work step and a completion step.
 */
package heady.kidz;

public interface IAsyncCallback {

	public void workToDo();
	
	public void onComplete();
	
}
