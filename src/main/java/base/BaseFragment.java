package base;

import androidx.fragment.app.Fragment;

/**
 * The base of the store's tab pages.
 */
public class BaseFragment extends Fragment {
}
