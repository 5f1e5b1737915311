/*
 * Maps the two point-transfer layouts to their data binding classes. layoutIds turns a layout
 * resource id into a local number, 1 or 2, and the view's root tag is checked against the expected
 * tag string before any binding is built. getLayoutId does the reverse lookup from tag to resource
 * id, binding-variable ids resolve through BrIdLookup, and the base adapters mapper is returned as
 * the only dependency.
 */
package com.zenrifen.pointtransfer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrifen.app.R;

import binding.LimitChangeListener;
import app.binding.transfer.PointTransferReceiptDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl
extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
     * the layout is not one of these two.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.activity_summary_point_transfer, 1);
        layoutIds.put(R.layout.layout_point_transfer_receipt, 2);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final String convertBrIdToString(int brId) {
        return BrIdLookup.names.get(brId);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == 1) {
                // The tag must match exactly, including the _0 suffix; otherwise the
                // IllegalArgumentException names the tag that was received.
                if (!"layout/activity_summary_point_transfer_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_summary_point_transfer is invalid. Received: " + tag);
                }
                return new PointTransferReceiptDataBinding(view, dataBindingComponent);
            }
            if (localizedLayoutId == 2) {
                if (!"layout/layout_point_transfer_receipt_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_point_transfer_receipt is invalid. Received: " + tag);
                }
                return new LimitChangeListener(view, dataBindingComponent);
            }
        }
        // A layout id that is not registered returns null without reading the view.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // Only the first root view is checked, and only for a registered layout. No binding is
        // built from an array, so every call that does not throw returns null.
        if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        int layoutId = 0;
        // A null tag or an unregistered tag string returns 0 rather than throwing.
        if (tag == null) return layoutId;
        Integer found = LayoutIdLookup.layoutIdByTag.get(tag);
        return found != null ? found.intValue() : layoutId;
    }

    public static final class BrIdLookup {
        public static final SparseArray<String> names = new SparseArray<String>(1);

        static {
            // Only binding id 0, _all, has a name, so SparseArray.get returns null for any other
            // id.
            names.put(0, "_all");
        }
    }

    public static final class LayoutIdLookup {
        public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(2);

        static {
            layoutIdByTag.put("layout/activity_summary_point_transfer_0", R.layout.activity_summary_point_transfer);
            layoutIdByTag.put("layout/layout_point_transfer_receipt_0", R.layout.layout_point_transfer_receipt);
        }
    }
}
