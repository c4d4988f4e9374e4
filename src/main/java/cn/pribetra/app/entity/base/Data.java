/*
 * Gson-filled response envelope: a status code, a message and a typed payload read through data.
 */
package cn.pribetra.app.entity.base;

public class Data<T> {
    private int code;
    private String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
