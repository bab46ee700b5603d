/*
 * RecyclerView adapter whose rows are inflated in onCreateViewHolder and wrapped in a ViewHolder
 * that keeps no fields of its own.
 */
package solvotor.pro.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;



public class AdapterRadioButton extends RecyclerView.Adapter {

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
        // Inflated against the parent for layout parameters but not attached, because RecyclerView
        // attaches item views itself.
        View inflateView = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(2131624211, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(inflateView);
        // The RadioButton lookup runs once per created holder.
        RadioButton radioButton = (RadioButton) inflateView.findViewById(2131428119);
        return viewHolder;
    }
}
