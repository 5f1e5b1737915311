/*
 * Single-method listener that receives a TResult value through onSuccess.
 */
package tasks;

public interface OnSuccessListener2<TResult> {

    void onSuccess(TResult result) ;
}
