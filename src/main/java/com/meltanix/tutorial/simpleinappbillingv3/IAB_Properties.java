package com.meltanix.tutorial.simpleinappbillingv3;

/**
 * Holds the key given to IabHelper when billing setup starts.
 */
public class IAB_Properties {

	// >>> Replace this Base64-encoded public key with the one from the
	// Google Play Developers Console page for your app, in the Services &
	// APIs section. <<<
	public static final String BASE_64_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

}
