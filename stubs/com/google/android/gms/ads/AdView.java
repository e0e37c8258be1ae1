// Stand-in for the Google Mobile Ads SDK's banner view, which the registry does not serve.
// The fragments only declare fields of this type; no banner is shown.
package com.google.android.gms.ads;

public class AdView {
}
