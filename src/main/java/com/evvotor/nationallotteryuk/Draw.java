/*
 * Gson model of one draw, filled by reflection from the JSON keys named in each @SerializedName
 * and read only through getters. The numeric fields are boxed, so a key missing from the JSON
 * leaves null rather than 0, and callers must check before unboxing. Balls, colour, separator
 * position and pool stay as the strings the JSON gives.
 */
package com.evvotor.nationallotteryuk;

import com.google.gson.annotations.SerializedName;

class Draw {

    @SerializedName("id")
    private String mId;

    @SerializedName("gameId")
    private Integer mGameId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("date")
    private String mDate;

    @SerializedName("balls")
    private String[] mBalls;

    @SerializedName("ballMin")
    private Integer mBallMin;

    @SerializedName("ballMax")
    private Integer mBallMax;

    @SerializedName("ballColor")
    private String mBallColor;

    @SerializedName("ballSeparatorPosition")
    private String mBallSeparatorPosition;

    @SerializedName("pool")
    private String mPool;

    @SerializedName("info")
    private String mInfo;


    public Integer getBallMin() {
        return mBallMin;
    }

    public Integer getBallMax() {
        return mBallMax;
    }

    public Integer getGameId() {
        return mGameId;
    }

    public String getPool() {
        return mPool;
    }

    public String getInfo() {
        return mInfo;
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDate() {
        return mDate;
    }

    public String getBallColor() {
        return mBallColor;
    }

    public String getBallSeparatorPosition() {
        return mBallSeparatorPosition;
    }

    /**
     * Returns the parsed array itself, so any change a caller makes to it shows in this Draw.
     */
    public String[] getBalls() {
        return mBalls;
    }

}
