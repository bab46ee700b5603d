/*
 * RecyclerView adapter that inflates its row layout in onCreateViewHolder and wraps it in a
 * MyViewHolder holding no fields of its own. It declares an empty RecyclerItemClickListener
 * interface. It inflates the same row layout and looks up the same four views as the series
 * adapter.
 */
package solvotor.pro.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import solvotor.pro.essenciais.material.ImageHelperView;



public class AdapterTopRatedMovie extends RecyclerView.Adapter {

    /**
     * Has no methods, so implementing it imposes no contract.
     */
    public interface RecyclerItemClickListener {
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final int getItemCount() {
        throw null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder myViewHolder, int i) {
        MyViewHolder myViewHolder2 = (MyViewHolder) myViewHolder;
        throw null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View inflateView = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(2131624024, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflateView);
        // The four views are looked up once per created holder rather than on every bind.
        ImageHelperView posterImage = (ImageHelperView) inflateView.findViewById(2131427824);
        TextView titleText = (TextView) inflateView.findViewById(2131428304);
        TextView ratingText = (TextView) inflateView.findViewById(2131428308);
        ProgressBar ratingBar = (ProgressBar) inflateView.findViewById(2131428095);
        return myViewHolder;
    }
}
