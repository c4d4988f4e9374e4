/*
 * Event carrying one list position in a public, mutable field.
 */
package cn.pribetra.app.eventbus;

public class ChangeDownStatus {
    public int position;
}
