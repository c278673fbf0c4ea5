// Stand-in for AndroidPicker's County (cn.qqtheme.framework), written from the app's calls: a county
// (city.json: {"areaName": ...}).
package cn.qqtheme.framework.entity;

public class County extends Area {
}
