package base;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of every activity; a FragmentActivity, so the main screen can host its pages.
 */
public class BaseActivity extends FragmentActivity {
}
