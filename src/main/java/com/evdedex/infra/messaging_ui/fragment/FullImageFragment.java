/*
 * Shows one image loaded from a local file path and offers share and save actions from a
 * long-press context menu. newInstance puts the path into the fragment arguments, onCreate reads
 * it back, and onViewCreated loads it with Picasso under the TAG so that onDestroyView can cancel
 * the load. The parent fragment is bound on every resume and dropped on every pause, and menu
 * clicks are passed to it only while it is bound. Full image mode is switched on in the parent
 * when the fragment resumes and off when it pauses.
 */
package com.evdedex.infra.messaging_ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualItemAction;
import com.evdedex.infra.utils.PicassoUtils;
import com.squareup.picasso.Callback;

import java.io.File;

/**
 * Full image fragment to show image
 */
public class FullImageFragment extends Fragment implements MenuItem.OnMenuItemClickListener {

    /**
     * newInstance writes the path under this key and onCreate reads it back, so both must use the
     * same key.
     */
    public static String KEY_IMAGE_URI_STRING = "imageUri";
    public static final String TAG = "FullImageFragment";
    public String imageUriString;
    public ImageView fullImageView;
    public Menu contextMenu;
    public ContextualItemAction actionHandler;
    public NestedFragmentsContainerCallbacks nestedCallbacks;

    public FullImageFragment() {
    }

    public static FullImageFragment newInstance(String imageUri) {
        Bundle args = new Bundle();
        args.putString(KEY_IMAGE_URI_STRING, imageUri);
        FullImageFragment fragment = new FullImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The shared copy menu is inflated first. When a path is present, share and save are shown and
     * send clicks to onMenuItemClick, and copy is hidden. The menu is kept so onDestroyView can
     * remove those listeners.
     */
    private void populateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.lpmessaging_ui_item_copy_menu, menu);
        if (!TextUtils.isEmpty(imageUriString)) {
            menu.findItem(R.id.context_menu_share).setVisible(true);
            menu.findItem(R.id.context_menu_share).setOnMenuItemClickListener(this);
            menu.findItem(R.id.context_menu_save).setVisible(true);
            menu.findItem(R.id.context_menu_save).setOnMenuItemClickListener(this);
            menu.findItem(R.id.context_menu_copy).setVisible(false);
        }
        this.contextMenu = menu;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, imageUriString stays null and the share and save items are not turned
        // on.
        if (getArguments() != null) {
            imageUriString = getArguments().getString(KEY_IMAGE_URI_STRING);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.lpmessaging_ui_fragment_full_image, container, false);
    }


    @Override
    public void onDestroy() {
        nestedCallbacks = null;
        actionHandler = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // fullImageView is null if onViewCreated returned early because there was no activity, so
        // nothing here needs undoing.
        if (fullImageView != null) {
            // Release the context menu's item listeners
            if (contextMenu != null) {
                int size = contextMenu.size();
                MenuItem item;
                for (int i = 0; i < size; i++) {
                    item = contextMenu.getItem(i);
                    LPLog.INSTANCE.w(TAG, "Nullify item " + item);
                    if(item != null) {
                        item.setOnMenuItemClickListener(null);
                    }
                }
                contextMenu = null;
            }
            // The context menu listener is a method reference on this fragment and the
            // accessibility delegate is an anonymous inner class. Both hold the fragment, so they
            // are removed before the view is dropped.
            fullImageView.setOnCreateContextMenuListener(null);
            ViewCompat.setAccessibilityDelegate(fullImageView, null);
            fullImageView = null;
        }
        // Cancels every pending Picasso request tagged with TAG, including loads started by other
        // instances of this fragment, because they all share the same tag.
        PicassoUtils.get(requireContext()).cancelTag(TAG);
        super.onDestroyView();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // actionHandler is null between onPause and onResume, or when the parent is not a
        // ContextualItemAction. Returning false leaves the click unhandled.
        if (actionHandler == null) {
            return false;
        }

        // Share goes through the general file action with SHARE, while save has its own method.
        // Any other item, such as copy, returns false.
        if (menuItem.getItemId() == R.id.context_menu_share) {
            actionHandler.performFileAction(imageUriString, ContextualItemAction.Action.SHARE);
            return true;
        } else if (menuItem.getItemId() == R.id.context_menu_save) {
            actionHandler.performSaveFile(imageUriString);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        // The parent is told to leave full image mode before the reference is cleared. After the
        // reference is null, the parent can no longer be told.
        if (nestedCallbacks != null) {
            nestedCallbacks.setFullImageMode(false);
        }
        nestedCallbacks = null;
        actionHandler = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding has to come first so that setFullImageMode reaches a parent that was set again
        // on this resume.
        bindParentCallbacks();
        if (nestedCallbacks != null) {
            nestedCallbacks.setFullImageMode(true);
        }
    }

    @SuppressWarnings({"ConstantConditions"})
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Returning here leaves fullImageView null, so the image is not loaded and onDestroyView
        // skips its cleanup.
        if (getActivity() == null) {
            return;
        }

        LPLog.INSTANCE.d(TAG, "onViewCreated: ImageUriString: " + imageUriString);
        // Hide the keyboard if it is open
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        fullImageView = view.findViewById(R.id.lpui_full_image_view);
        // A long press builds the menu through populateContextMenu.
        fullImageView.setOnCreateContextMenuListener(this::populateContextMenu);
        ViewCompat.setAccessibilityDelegate(fullImageView, new AccessibilityDelegateCompat() {
            @Override
            public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                super.onPopulateAccessibilityEvent(host, event);
                // Each time an accessibility event is filled, the view is made long-clickable and
                // not clickable. This lets accessibility services offer long-press to open the
                // menu.
                host.setClickable(false);
                host.setLongClickable(true);
            }
        });

        // The path string is loaded as a File. The tag ties this request to the cancel call in
        // onDestroyView.
        PicassoUtils.get(requireContext())
                .load(new File(imageUriString))
                .tag(TAG)
                .into(fullImageView, new Callback(){
                    @Override
                    public void onSuccess() {
                        // getView returns null once the view is gone. In that case the progress
                        // bar and image view are left untouched.
                        View vi = getView();
                        if (vi != null) {
                            View progress = vi.findViewById(R.id.lpui_full_image_progress_bar);
                            progress.setVisibility(View.GONE);
                            vi.findViewById(R.id.lpui_full_image_view).setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * The two checks are independent, so a parent may give the action handler, the container
     * callbacks, both or neither. A field with no matching parent is left as it was, which is null
     * after onPause.
     */
    public final void bindParentCallbacks() {
        Fragment parent = getParentFragment();
        if (parent instanceof ContextualItemAction) {
            actionHandler = (ContextualItemAction) getParentFragment();
        }
        if (parent instanceof NestedFragmentsContainerCallbacks) {
            nestedCallbacks = (NestedFragmentsContainerCallbacks) getParentFragment();
        }
    }
}
