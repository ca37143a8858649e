// Stand-in for the in-app billing result (the billing service is not rebuilt here): a response code.
package heady.kidz.util.billing.helpers;

public class IabResult {
	private final int mResponse;

	public IabResult(final int pResponse) {
		this.mResponse = pResponse;
	}

	public boolean isSuccess() {
		return this.mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !this.isSuccess();
	}
}
