/*
 * Binds AdvancedList.runningListAdvanced to rows that show a label, an icon and a close button.
 * The close button is visible only for items whose chk flag is set. Tapping it stores the row's
 * index and package in the static pos and pak fields. It then opens the system app-details screen
 * for that package through startActivityForResult with request code 4, so the hosting activity
 * gets the result and can read pos and pak. The context given to the constructor must be an
 * Activity, because the click handler casts it.
 */
package batterysaver.com.charging.fast.saver.battery.technobatterytechnoapps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Running_Adaptor_Advanced extends RecyclerView.Adapter<Running_Adaptor_Advanced.MyViewHolder> {

    LayoutInflater mInflator;
    Context context;
   /**
    * pos and pak are static and are overwritten on every close tap. They hold the index and
    * package name of the last tapped row.
    */
   public static int pos;
    public static String pak;

    public Running_Adaptor_Advanced(Context c) {
        context = c;
        mInflator = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // Inflated with a null parent, as in Running_Adaptor, so the RecyclerView does not resolve
        // the row's layout params at inflate time.
        view = mInflator.inflate(R.layout.running_item_advanced, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.title.setText(AdvancedList.runningListAdvanced.get(position).getLabel());
        holder.icon.setBackgroundDrawable(AdvancedList.runningListAdvanced.get(position).getIcon());
        holder.closeBtn.setTag(position);
        // Visibility is set on both branches because a recycled holder could otherwise keep an
        // earlier row's visible button.
        if (AdvancedList.runningListAdvanced.get(position).isChk())
            holder.closeBtn.setVisibility(View.VISIBLE);
        else {
            holder.closeBtn.setVisibility(View.INVISIBLE);
        }


        // A new listener is attached on every bind and captures the bind-time position. If the
        // list changes without a rebind, a tap reads whatever entry is now at that index.
        holder.closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pak = AdvancedList.runningListAdvanced.get(position).getPak();
                pos = position;
                // Example: for pak "com.example.app" the data URI becomes
                // "package:com.example.app", which opens that app's system details page.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + pak));
                ((Activity) context).startActivityForResult(intent, 4);

            }
        });

    }


    @Override
    public int getItemCount() {
        return AdvancedList.runningListAdvanced.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final ImageView icon;
        private final Button closeBtn;


        public MyViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.textView5);
            icon = (ImageView) itemView.findViewById(R.id.imageView2);
            closeBtn = (Button) itemView.findViewById(R.id.closeBtn);

            title.setTypeface(AppClass.typeFaceLight);

        }
    }
}
