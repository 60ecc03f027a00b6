/*
 * Lets any screen's binding expose its layout root through one method.
 */
package binding;

import android.view.View;

/**
 * A screen's view binding: the views of one layout, looked up once, and its root.
 */
public interface ActivityBinding {

    View getRoot();
}
