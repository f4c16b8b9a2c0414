// Stand-in for the platform's adapter configuration bean (com.drarenor.app is the maker's and not served).
package com.drarenor.app.common;

public class DWAdapterConfigUtils {
}
