// Stand-in for MQuery's MQRecyclerViewAdapter: a RecyclerView adapter over a list, rows from onLayout(), optional header row.
package m.query.main.optimize;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import m.query.main.MQElement;
import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

public abstract class MQRecyclerViewAdapter<VH extends MQRecyclerViewAdapter.MQRecyclerViewHolder, T>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_ROW = 0;
    static final int TYPE_HEADER = 1;

    protected MQManager $;
    List<T> dataSource = new ArrayList<>();
    MQElement headerElement;
    OnItemClickListener<T> onItemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    /** Base of the row holders: the adapter creates them and then binds their @MQBindElement fields to the row. */
    public static class MQRecyclerViewHolder {
        public MQRecyclerViewHolder(MQElement rowElement) {
        }
    }

    static class Row extends RecyclerView.ViewHolder {
        MQRecyclerViewHolder holder;

        Row(View itemView) {
            super(itemView);
        }
    }

    public MQRecyclerViewAdapter(MQManager $) {
        this.$ = $;
    }

    public abstract int onLayout();

    public abstract void onBind(VH holder, int position, T model);

    public void setDataSource(List<T> dataSource) {
        this.dataSource = dataSource != null ? dataSource : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getDataSource() {
        return dataSource;
    }

    public int getDataSize() {
        return dataSource.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /** The element shown as the first row, above the data. */
    public void setHeaderElement(MQElement headerElement) {
        this.headerElement = headerElement;
        notifyDataSetChanged();
    }

    public MQElement getHeaderElement() {
        return headerElement;
    }

    int headerCount() {
        return headerElement == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return headerCount() + dataSource.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View header = headerElement.toView();
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Row(header);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(onLayout(), parent, false);
        Row row = new Row(view);
        row.holder = newHolder(MQBinderManager.newElement(view));
        MQBinderManager.bind($, view, row.holder);
        return row;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        final int index = position - headerCount();
        final T item = dataSource.get(index);
        viewHolder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(index, item);
            }
        });
        onBind((VH) ((Row) viewHolder).holder, index, item);
    }

    /** VH is the adapter's first type argument, or (raw subclasses) its nested MQRecyclerViewHolder class. */
    MQRecyclerViewHolder newHolder(MQElement rowElement) {
        Class<?> holderClass = null;
        for (Class<?> c = getClass(); c != MQRecyclerViewAdapter.class && holderClass == null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == MQRecyclerViewAdapter.class) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                holderClass = arg instanceof Class ? (Class<?>) arg : null;
            }
            for (Class<?> nested : c.getDeclaredClasses()) {
                if (holderClass == null && MQRecyclerViewHolder.class.isAssignableFrom(nested)) {
                    holderClass = nested;
                }
            }
        }
        try {
            for (Constructor<?> ctor : holderClass.getDeclaredConstructors()) {
                ctor.setAccessible(true);
                if (ctor.getParameterTypes().length == 1) {
                    return (MQRecyclerViewHolder) ctor.newInstance(rowElement);
                }
                if (ctor.getParameterTypes().length == 0) {
                    return (MQRecyclerViewHolder) ctor.newInstance();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no holder constructor in " + holderClass);
    }
}
