/*
 * Holds one data category: an int id, a name, an image and a selection flag.
 */
package com.common.commonproject.bean;

/*
* 资料列表
* */
public class ProcedureDataDownCateBean {
    public int sort_id;
    public String data_name;
    public String data_img;
    public boolean selected;

    /**
     * Sets all four fields at once; because this constructor is declared, the class has no
     * no-argument constructor.
     */
    public ProcedureDataDownCateBean(int sort_id, String data_name, String data_img, boolean selected) {
        this.sort_id = sort_id;
        this.data_name = data_name;
        this.data_img = data_img;
        this.selected = selected;
    }
}
