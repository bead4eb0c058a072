package cn.symedor.brivirel.msguikit.fragment;

import android.support.v4.app.Fragment;

/**
 * A fragment of the message kit, with the id of the view its activity puts it into.
 */
public abstract class TFragment extends Fragment {
    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }
}
