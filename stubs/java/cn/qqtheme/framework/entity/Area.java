// Stand-in for AndroidPicker's area entities (cn.qqtheme.framework), written from the app's calls: the
// name shared by province, city and county (read from city.json by fastjson as "areaName").
package cn.qqtheme.framework.entity;

public abstract class Area {

    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getName() {
        return areaName;
    }
}
