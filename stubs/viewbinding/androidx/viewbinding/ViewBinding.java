// Stand-in for androidx.viewbinding.ViewBinding (the Android build tools' view binding runtime),
// which no registry here serves: the one member that the app's bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
