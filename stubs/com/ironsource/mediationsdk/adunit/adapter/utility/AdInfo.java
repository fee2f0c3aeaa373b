// Stand-in for the IronSource SDK (not served here).
package com.ironsource.mediationsdk.adunit.adapter.utility;

/**
 * Empty here, unlike IronSource's, which carries ad details.
 */
public class AdInfo {
}
