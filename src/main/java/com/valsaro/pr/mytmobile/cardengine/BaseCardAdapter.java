/*
 * Base RecyclerView adapter for a list of Card objects. Subclasses map each position to a layout
 * resource through getCardId, and this class supplies the item count, position-based ids, a holder
 * that gathers child views by id, and DiffUtil-driven change notifications keyed on each card's
 * id. Context, resources, callback and the card list are public fields that subclasses share.
 */
package com.valsaro.pr.mytmobile.cardengine;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.mytmobile.model.Card;
import com.valsaro.pr.mytmobile.model.Cta;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCardAdapter extends RecyclerView.Adapter<BaseCardAdapter.CardViewHolder>
{
    public Context context;
    public Resources resources;
    public CardAdapterBaseCallback callback;
    /**
     * The list that getItemCount and the diff in updateList read.
     */
    public List<Card> cards = new ArrayList<>();

    public BaseCardAdapter(Context context, CardAdapterBaseCallback callback)
    {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Read from the context once and cached; detaching sets it back to null, so the next call
     * reads it again.
     */
    public Resources getResources() {
        if(resources == null){
            resources = context.getResources();
        }
        return resources;
    }

    /**
     * getItemViewType passes the position in as the argument, so each position's view type is the
     * layout id returned here.
     */
    @LayoutRes
    public abstract int getCardId(int type);

    public void clearCards() {
        if (cards != null) {
            cards.clear();
        }
    }

    public List<Card> getCards() {
        return cards;
    }

    @Override
    public int getItemCount()
    {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the position, so the card at index 3 has id 3 wherever it sat before.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        TmoLog.d("Item type position : "+position);
        return getCardId(position);
    }

    /**
     * Drops references so the detached adapter does not hold the Context. getItemCount then
     * reports no cards; clearCards' callers or updateList will then hit null cards.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView)
    {
        super.onDetachedFromRecyclerView(recyclerView);

        context = null;
        cards = null;
        resources = null;
        callback = null;
    }

    /**
     * The callback simplification interface for {@link BaseCardAdapter} to perform any kind of required action(s).
     */
    public interface CardAdapterBaseCallback {}

    /**
     * The callback simplification interface for {@link BaseCardAdapter} to perform any kind of click action(s).
     */
    public interface CardAdapterClickCallback extends CardAdapterBaseCallback {

        void onCardItemClickWithSpinner(String operationID, Cta cta, int cardPosition);
        void onCardItemClick(Cta cta, int cardPosition, String cardType);
    }

    /**
     * Gathers the child views named in the id list into views, in list order, so subclasses can
     * reach them by index.
     */
    public static final class CardViewHolder extends RecyclerView.ViewHolder
    {
        public List<View> views = new ArrayList<>();

        //Add multiple views here
        public CardViewHolder(View itemViews, List<Integer> viewIdList)
        {
            super(itemViews);
            // When Verify reports the id list empty, the holder keeps no child views.
            if (!Verify.isEmpty(viewIdList)) {
                initializedViews(viewIdList);
            }
        }

        public void initializedViews(List<Integer> viewIdList) {
            for (int viewId : viewIdList) {
                // Zero ids are logged and skipped, and ids not found under the item view are
                // dropped, so views can be shorter than the id list and later indices shift down.
                if (viewId != 0) {
                    View view = itemView.findViewById(viewId);
                    TmoLog.d("Card holder with child View Id  :"+viewId);
                    if (view != null) {
                        view.setId(viewId);
                        views.add(view);
                    }
                } else {
                    TmoLog.e("viewId is NULL initialize CardViews");
                }
            }
        }
    }

    public void updateList(ArrayList<Card> listnew) {
        TmoLog.d("Updating cards with new list with size : %d", listnew.size());
        // The diff compares the current cards against listnew, and dispatchUpdatesTo then sends
        // the matching insert, remove, move and change notifications to this adapter.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CardDiffCallback(cards, listnew));

        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Items are matched by getCardId and compared by Card.equals; a card that keeps its id but
     * changes its fields is reported as a change rather than as a removal and insertion.
     */
    public static class CardDiffCallback extends DiffUtil.Callback
    {
        public List<Card> oldList;
        public List<Card> newList;

        public CardDiffCallback(List<Card> oldList, List<Card> newList)
        {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Cards with equal ids count as the same item, so a card whose id changes shows up as
            // one removal plus one insertion.
            return oldList.get(oldItemPosition).getCardId().equals(newList.get(newItemPosition).getCardId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Checked only for pairs already matched by id; unequal contents produce a change
            // notification for that position.
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }
    }
}
