/*
 * RecyclerView adapter that inflates each row in onCreateViewHolder and wraps it in a ViewHolder
 * holding no fields of its own.
 */
package solvotor.pro.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;



public class AdapterEpgLogo extends RecyclerView.Adapter {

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
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent
        // only supplies layout parameters.
        View inflateView = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(2131624210, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(inflateView);
        // The image and text views are looked up once per created holder, not on each bind.
        ImageView logoImage = (ImageView) inflateView.findViewById(2131427814);
        TextView logoText = (TextView) inflateView.findViewById(2131427817);
        return viewHolder;
    }
}
