package cn.domob.android.ads;

/**
 * Stand-in for the Domob banner SDK's DomobAdManager: only the error codes a listener receives.
 */
public class DomobAdManager {

	public enum ErrorCode {
		INTERNAL_ERROR, NETWORK_ERROR, INVALID_REQUEST, NO_FILL
	}
}
