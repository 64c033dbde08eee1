/*
 * Holds one operator's display name, its code as a string and its icon resource id; the
 * constructor sets them and the getters read them.
 */
package com.lanbefen.recharge;

public class Operator{
      String name,code;
      Integer iconRes;

    public Operator(String name, String code, Integer iconRes) {
        this.name = name;
        this.iconRes = iconRes;
        this.code = code;
    }

    public Integer getIconRes() {
        return iconRes;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
