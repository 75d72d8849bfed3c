// Stand-in for the AndroidX view-binding interface (an AAR that Maven can't use): a binding gives its root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
