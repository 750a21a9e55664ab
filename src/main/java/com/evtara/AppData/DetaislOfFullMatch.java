/*
 * Binds a list of PostMathod match posts to rows of the show_match layout. For each row it counts
 * the image entries as ProTeam or SL Team and splits the title into two team names and a heading.
 * It then picks team logos and a background color from the team names and the post's level, and
 * shows either the posting date or a live countdown to the deadline. Each holder owns at most one
 * CountDownTimer, which is cancelled before a new one starts and when the row is recycled.
 */
package com.evtara.AppData;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.evtara.CrModel.PostMathod;
import com.evtara.MatchUtils.MeetV;
import com.evtara.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DetaislOfFullMatch extends RecyclerView.Adapter<DetaislOfFullMatch.MyViewHolder>{

    public List<PostMathod> postMathods;
    private Context context;

    /**
     * This must be called before any row is tapped, because MyViewHolder calls the listener
     * without a null check.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    OnItemClickListener onItemClickListener;
    public DetaislOfFullMatch(Context ctx, List<PostMathod> posts) {
        postMathods = posts;
        this.context=ctx;
    }
    @Override

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.show_match, parent, false);
        return new MyViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, boolean isLongClick);
    }

    /**
     * Looks for a drawable whose resource name is the team name lowercased and trimmed, so " India
     * " looks up a drawable named india. getIdentifier returns 0 when no such drawable exists, and
     * then the category's default logo is used, with cricket for any category not listed.
     */
    private int getDrawableId(String category, String teamName) {
        int logoId = context.getResources().getIdentifier(teamName.toLowerCase().trim(), "drawable", context.getPackageName());
        if (logoId != 0) {
            return logoId;
        } else {
            @DrawableRes int defaultLogoId = R.drawable.cricket;
            switch (category) {
                case "Cricket":
                    defaultLogoId = R.drawable.cricket;
                    break;

                case "Football":
                    defaultLogoId = R.drawable.football;
                    break;

                case "Kabaddi":
                    defaultLogoId = R.drawable.kabaddi;
                    break;

                case "Hockey":
                    defaultLogoId = R.drawable.hockey;
                    break;

                case "NBA":
                    defaultLogoId = R.drawable.nba;
                    break;
            }
            return defaultLogoId;
        }
    }

    /**
     * Maps the level to one of four accent colors; NBA and any unlisted level get the Cricket
     * color.
     */
    private int getColorId(String category) {
        @ColorRes int defaultColorId = R.color.colorAccentAlfa1;
        switch (category) {

            case "Cricket":
                defaultColorId = R.color.colorAccentAlfa1;
                break;

            case "Football":
                defaultColorId = R.color.colorAccentAlfa2;
                break;

            case "Kabaddi":
                defaultColorId = R.color.colorAccentAlfa3;
                break;

            case "Hockey":
                defaultColorId = R.color.colorAccentAlfa4;
                break;
        }
        return defaultColorId;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        PostMathod postMathod = postMathods.get(position);
        int proTeamCount = 0;
        int slTeamCount = 0;
        // Each entry whose lowercase text contains "pro" counts as a ProTeam, and every other
        // entry counts as an SL Team. For example, ["x_pro.jpg", "a.jpg", "b.jpg"] shows "1
        // ProTeam" and "2 SL Team".
        for (String team : postMathod.getImgUrl()) {
            if (team.toLowerCase().contains("pro") || team.toLowerCase().contains("proteam")) {
                proTeamCount = proTeamCount + 1;
            } else {
                slTeamCount = slTeamCount + 1;
            }
        }

        // A count of zero hides the label with GONE so its space closes up. The else branches
        // matter because a holder may be bound again.
        if (proTeamCount > 0) {
            holder.tvProTeam.setVisibility(View.VISIBLE);
            holder.tvProTeam.setText(proTeamCount + " ProTeam");
        } else {
            holder.tvProTeam.setVisibility(View.GONE);
        }
        if (slTeamCount > 0) {
            holder.tvSlTeam.setVisibility(View.VISIBLE);
            holder.tvSlTeam.setText(slTeamCount + " SL Team");
        } else {
            holder.tvSlTeam.setVisibility(View.GONE);
        }

        try {
            // The title is expected as "TeamA vs TeamB|Heading". For example, "India vs
            // Australia|1st T20" gives the teams "India " and " Australia" (split on vs in any
            // case, with spaces kept) and the heading "1st T20". If there is no "|", the read of
            // index 1 throws and the outer catch shows the raw title instead.
            String[] mainTitleSplit = postMathod.getTitle().split("\\|");
            String[] teamsSplit = mainTitleSplit[0].split("(?i)vs");
            String mainTitle = mainTitleSplit[1];

            // A logo failure has its own try so it does not stop the row. A title with no "vs"
            // fails here on teamsSplit[1] and again at tvTeam2 below, where the outer catch puts
            // the raw title back.
            try {
                int team1LogoId = getDrawableId(postMathods.get(position).getLevel(), teamsSplit[0]);
                int team2LogoId = getDrawableId(postMathods.get(position).getLevel(), teamsSplit[1]);
                Picasso.with(context).load(team1LogoId).into(holder.ivTeam1);
                Picasso.with(context).load(team2LogoId).into(holder.ivTeam2);
            } catch (Exception e) {
                e.printStackTrace();
            }

            int colorId = getColorId(postMathods.get(position).getLevel());
            holder.linteam1layout.setBackgroundColor(context.getResources().getColor(colorId));
            holder.linteam2layout.setBackgroundColor(context.getResources().getColor(colorId));
            holder.tvTitle.setText(mainTitle);
            holder.tvTeam1.setText(teamsSplit[0]);
            holder.tvTeam2.setText(teamsSplit[1]);

        } catch (Exception e) {
            holder.tvTitle.setText(postMathod.getTitle());
        }
        try {

            // With no deadline, the row shows the part of postTime before the first "T", formatted
            // by MeetV.getDate, in the dead color.
            if (postMathod.getDeadLine() == null) {
                holder.tvTime.setText("🕒 " + MeetV.getDate(postMathod.getPostTime().split("T")[0]));
                holder.tvTime.setTextColor(context.getResources().getColor(R.color.colorDead));
            } else {
                // The deadline is epoch milliseconds held as a string. A value that does not parse
                // throws NumberFormatException, which is caught below and leaves the time text as
                // it was.
                if (Long.valueOf(postMathod.getDeadLine()) > System.currentTimeMillis()) {
                    holder.tvTime.setTextColor(context.getResources().getColor(R.color.colorActive));
                    long diff = (Long.valueOf(postMathod.getDeadLine()) - System.currentTimeMillis());

                    // Holders are reused, so any countdown started by an earlier bind must stop
                    // first, or two timers would write to the same tvTime.
                    if (holder.countDownTimer != null) {
                        holder.countDownTimer.cancel();
                    }

                    holder.countDownTimer = (new CountDownTimer(diff, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Hours are not wrapped at 24. For 3,725,000 ms left: 3,725,000 /
                            // 3,600,000 = 1 h, (3,725,000 / 60,000) % 60 = 62 % 60 = 2 m, and
                            // 3,725 % 60 = 5 s, shown as "01h 02m 05s".
                            int hours = (int) (millisUntilFinished / (60 * 60000));
                            int minutesRemaining = (int) ((millisUntilFinished / 60000) % 60);
                            int secondsRemaining = (int) (millisUntilFinished / 1000) % 60;

                            String finalStrHours = String.format("%02d", hours);
                            String finalStrMin = String.format("%02d", minutesRemaining);
                            String finalStrSec = String.format("%02d", secondsRemaining);
                            String strRemain = finalStrHours + "h " + finalStrMin + "m " + finalStrSec + "s";
                            holder.tvTime.setText("\uD83D\uDD52 " + strRemain);
                        }

                        @Override
                        public void onFinish() {
                            // At zero the row switches to the deadline formatted by
                            // MeetV.getMilliesToStr2 in the dead color, the same text a past
                            // deadline gets at bind time.
                            holder.tvTime.setText("\uD83D\uDD52 " + MeetV.getMilliesToStr2(Long.valueOf(postMathod.getDeadLine())));
                            holder.tvTime.setTextColor(context.getResources().getColor(R.color.colorDead));
                        }
                    }).start();
                } else {
                    holder.tvTime.setText("\uD83D\uDD52 " + MeetV.getMilliesToStr2(Long.valueOf(postMathod.getDeadLine())));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewRecycled(MyViewHolder holder) {
        // A recycled row, or every row once the list is let go, stops its countdown.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
    }

    @Override
    public int getItemCount() {
        return postMathods.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the
        // position it was created for.
        return position;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView tvTitle, tvTime, tvTeam1, tvTeam2, tvSlTeam, tvProTeam;
        LinearLayout linmainlayout, linteam1layout, linteam2layout;
        ImageView ivTeam1, ivTeam2;
        CountDownTimer countDownTimer;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.time);
            tvTeam1 = itemView.findViewById(R.id.tv_team1);
            tvTeam2 = itemView.findViewById(R.id.tv_team2);
            linmainlayout = itemView.findViewById(R.id.ll_main);
            ivTeam1 = itemView.findViewById(R.id.iv_team1);
            ivTeam2 = itemView.findViewById(R.id.iv_team2);
            linteam1layout = itemView.findViewById(R.id.ll_team1);
            linteam2layout = itemView.findViewById(R.id.ll_team2);
            tvSlTeam = itemView.findViewById(R.id.tvTeam);
            tvProTeam = itemView.findViewById(R.id.tvProTeam);
            linmainlayout.setOnClickListener(this);
            linmainlayout.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update is pending,
            // and the listener receives that value unchanged.
            onItemClickListener.onItemClick(v, getAdapterPosition(), false);
        }

        @Override
        public boolean onLongClick(View v) {
            onItemClickListener.onItemClick(v, getAdapterPosition(), true);
            // Consumed, so the plain click does not also fire when the finger lifts.
            return true;
        }
    }
}
