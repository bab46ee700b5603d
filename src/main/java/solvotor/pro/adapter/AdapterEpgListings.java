/*
 * RecyclerView adapter whose row views are built in onCreateViewHolder and wrapped in a ViewHolder
 * that keeps no fields of its own.
 */
package solvotor.pro.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;



public class AdapterEpgListings extends RecyclerView.Adapter {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final int getItemCount() {
        throw null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        throw null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent supplies layout parameters, but attachToRoot is false because RecyclerView
        // adds the item view to itself later.
        View inflateView = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(2131624209, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(inflateView);
        // The two TextViews are looked up once per created holder, not on each bind.
        TextView programText = (TextView) inflateView.findViewById(2131427816);
        TextView timeText = (TextView) inflateView.findViewById(2131427815);
        return viewHolder;
    }
}
