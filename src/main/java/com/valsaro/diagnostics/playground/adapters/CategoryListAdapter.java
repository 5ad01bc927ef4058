/*
 * Binds a list of CategoryModel entries to a RecyclerView, one item per category showing an image,
 * a name and an optional count badge. onCreateViewHolder inflates each item and caches its child
 * views in CategoryViewHolder. onBindViewHolder refills those views for each position. The context
 * given to the constructor must also implement OnItemClickListener, because it is cast to that
 * type and is told the item's adapter position whenever the item's category layer is tapped.
 */
package com.valsaro.diagnostics.playground.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.diagnostics.playground.listener.OnItemClickListener;
import com.valsaro.diagnostics.playground.models.CategoryModel;
import com.valsaro.diagnosticsdk.R;

import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder> {

    private List<CategoryModel> mCategoryList;
    private OnItemClickListener onItemClickListener;

    /**
     * Constructor of CategoryListAdapter class
     *
     * @param mContext      context that also receives item clicks
     * @param mCategoryList categories to display
     */
    public CategoryListAdapter(Context mContext, List<CategoryModel> mCategoryList) {
        this.mCategoryList = mCategoryList;
        // The cast throws ClassCastException at construction if the context does not implement
        // OnItemClickListener.
        this.onItemClickListener = (OnItemClickListener) mContext;
    }

    @Override
    public int getItemCount() {
        return mCategoryList.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int i) {
        // The badge is hidden first because holders are reused, and without this a recycled item
        // could keep a previous category's count. A count of 0 or below leaves it hidden, while a
        // count of 4 shows "4".
        holder.infoCount.setVisibility(View.GONE);
        int currentBadgeCount = mCategoryList.get(i).getBadgeCount();
        if (currentBadgeCount > 0) {
            holder.infoCount.setVisibility(View.VISIBLE);
            holder.infoCount.setText(currentBadgeCount+"");
        }
        holder.categoryImage.setImageResource(mCategoryList.get(i).getCategoryImage());
        holder.categoryName.setText(mCategoryList.get(i).getCategoryName());
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false so that RecyclerView attaches the view itself while the parent's
        // layout params still apply.
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.device_health_item, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout categoryLayer;
        public TextView categoryName;
        public TextView infoCount;
        public ImageView categoryImage;


        /**
         * Initializer of the view.
         *
         * @param itemView the {@link View}.
         */
        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryLayer = (RelativeLayout) itemView.findViewById(R.id.categorylayer);
            categoryName = (TextView) itemView.findViewById(R.id.device_health_text);
            infoCount = (TextView) itemView.findViewById(R.id.alert_count);
            categoryImage = (ImageView) itemView.findViewById(R.id.device_health_image);
            // Only the category layer, not the whole item view, reports clicks.
            categoryLayer.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read when the click happens rather than captured at bind time, so it
            // reflects any moves since the item was bound.
            onItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
