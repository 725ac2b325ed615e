package com.vallelia.map.trace;

/***
 * 轨迹点位置信息
 */
public class TraceLocation {

    /***
     * 纬度，单位：度
     * @return 当前纬度
     */
    public double getLatitude() {
        // Always 0. The setters keep no state, so a value passed to setLatitude is never read back
        // here.
        return 0;
    }

    /***
     * 经度，单位：度
     * @return 当前经度
     */
    public double getLongitude() {
        // Always 0, whatever setLongitude was given.
        return 0;
    }

    /***
     * 设置纬度，单位：度
     * @param latitude 当前纬度
     */
    public void setLatitude(double latitude) {
    }

    /***
     * 设置经度，单位：度
     * @param longitude 当前经度
     */
    public void setLongitude(double longitude) {
    }


    /***
     * 获取轨迹点偏移角（0到360）
     * 从北/顺时针开始偏移（如：0表示正北，90表示正东，180表示正南，270表示正西）
     * @return 偏移量
     */
    public float getBearing() {
        // Always 0, which the convention above reads as due north.
        return 0;
    }

    /***
     * 设置轨迹点偏移角（0到360）
     * 从北/顺时针开始偏移（如：0表示正北，90表示正东，180表示正南，270表示正西）
     * @param bearing 偏移量
     */
    public void setBearing(float bearing){
    }

    /***
     * 获取轨迹点速度，单位:米/秒
     * @return 轨迹点速度
     */
    public float getSpeed() {
        return 0;
    }

    /***
     * 设置轨迹点速度，单位:米/秒
     * @param speed 轨迹点速度
     */
    public void setSpeed(float speed){

    }

    /***
     * 获取轨迹点时间，单位:毫秒
     * @return 轨迹点时间
     */
    public long getTime() {
        // Always 0, so any time passed to setTime is lost.
        return 0;
    }

    /***
     * 设置轨迹点时间，单位:毫秒
     * @param time 轨迹点时间
     */
    public void setTime(long time){

    }
}
