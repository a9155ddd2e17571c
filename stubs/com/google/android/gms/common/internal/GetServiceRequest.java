// Stand-in for Play services' com.google.android.gms.common.internal.GetServiceRequest: only the
// type is used.
package com.google.android.gms.common.internal;

/**
 * Empty and not Parcelable here, unlike the real request.
 */
public final class GetServiceRequest {
}
