// Stand-in for AndroidPicker's City (cn.qqtheme.framework), written from the app's calls: a city and
// its counties (city.json: {"areaName": ..., "counties": [...]}).
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class City extends Area {

    private List<County> counties = new ArrayList<>();

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties == null ? new ArrayList<County>() : counties;
    }
}
