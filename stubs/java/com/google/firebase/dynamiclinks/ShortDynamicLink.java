// Stand-in for Firebase Dynamic Links' ShortDynamicLink (not served here). Shortening is a
// server's job, so the stand-in's short link is the long link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();
}
