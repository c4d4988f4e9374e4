/*
 * Field-less event; MainActivity answers it with a login-expired toast.
 */
package cn.pribetra.app.entity.evenbus;

public class LoginHint {
}
