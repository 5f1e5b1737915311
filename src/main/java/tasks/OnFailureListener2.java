/*
 * Single-method listener that receives an Exception through onFailure.
 */
package tasks;

public interface OnFailureListener2 {

    public void onFailure(Exception exception);
}
