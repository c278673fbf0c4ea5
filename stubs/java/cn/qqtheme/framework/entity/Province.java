// Stand-in for AndroidPicker's Province (cn.qqtheme.framework), written from the app's calls: a
// province and its cities (city.json: {"areaName": ..., "cities": [...]}).
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class Province extends Area {

    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities == null ? new ArrayList<City>() : cities;
    }
}
