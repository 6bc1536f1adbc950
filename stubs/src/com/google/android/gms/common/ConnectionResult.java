// Stand-in for Google Play services (com.google.android.gms.common.ConnectionResult), which no registry serves.
package com.google.android.gms.common;

public final class ConnectionResult
{
}
