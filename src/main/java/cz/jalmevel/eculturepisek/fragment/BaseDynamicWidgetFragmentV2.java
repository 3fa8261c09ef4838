/*
 * Base for screens built as a list of widgets. The fragment owns one widget provider and returns
 * the provider's view as its own. Each time the view is created, the provider's loadData runs and
 * calls the subclass's showData. setupSwipeToHide can add a swipe gesture that removes an item's
 * row and marks the item hidden in the database.
 */
package cz.jalmevel.eculturepisek.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cz.jalmevel.eculturepisek.App;
import cz.jalmevel.eculturepisek.widget.ListItemWidget;
import cz.jalmevel.et_kutils.widgetBase.BaseWidget;
import cz.jalmevel.et_kutils.widgetBase.BaseWidgetProvider2;

/**
 * A screen made of widgets: the provider's list is the view, and showData fills it once the view
 * exists.
 */
public abstract class BaseDynamicWidgetFragmentV2 extends BaseFragment {

    /**
     * One provider per fragment instance, kept when the view is recreated; its loadData always
     * delegates to showData.
     */
    private final BaseWidgetProvider2 w = new BaseWidgetProvider2() {
        @Override
        public void loadData() {
            showData();
        }
    };

    /**
     * Null until setupSwipeToHide runs; after that it is kept so onViewCreated can attach it to
     * each new list.
     */
    private ItemTouchHelper swipeToHide = null;

    public BaseWidgetProvider2 getW() {
        return w;
    }

    public abstract void showData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The whole view comes from the provider, built with the inflater's context; container is
        // not used.
        return getW().createView(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view made again (back from the back stack) gets the swipe again.
        if (swipeToHide != null) {
            swipeToHide.attachToRecyclerView(getW().getRecyclerView());
        }
        // Each new view triggers showData again through the provider, after the swipe helper is
        // attached.
        getW().loadData();
    }

    public void hideLoading() {
        getW().hideLoading();
    }

    /**
     * A swipe on an item's row hides the item for good. The row leaves the adapter at once; the
     * lists built from the database leave the hidden item out from then on.
     */
    public void setupSwipeToHide() {
        // Repeated calls keep the first helper, so the list never gets two swipe handlers.
        if (swipeToHide != null) {
            return;
        }
        swipeToHide = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            // Only a ListItemWidget row gives a guid; any other widget, a missing adapter or a row
            // no longer in the adapter gives null.
            private Long itemGuidAt(int position) {
                if (getW().getAdapter() == null || position == RecyclerView.NO_POSITION) {
                    return null;
                }
                BaseWidget widget = getW().getAdapter().getItem(position);
                return widget instanceof ListItemWidget ? ((ListItemWidget) widget).getItemGuid() : null;
            }

            @Override
            public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Rows without a guid report no swipe directions, so other widgets in the list
                // cannot be swiped away.
                return itemGuidAt(viewHolder.getAdapterPosition()) == null ? 0 : super.getSwipeDirs(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Dragging is refused for every row.
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                final Long guid = itemGuidAt(position);
                if (guid == null) {
                    return;
                }
                // The row leaves the adapter before the database write is queued, so it disappears
                // at once.
                getW().getAdapter().removeAt(position);
                // The update runs on Room's query executor, off the main thread; guid is final so
                // the lambda can capture it.
                App.Companion.getDatabase().getQueryExecutor().execute(() ->
                        App.Companion.getDatabase().itemDao().setHidden(guid, true));
            }
        });
        swipeToHide.attachToRecyclerView(getW().getRecyclerView());
    }
}
