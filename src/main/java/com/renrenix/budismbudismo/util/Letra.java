/*
 * Wraps one string of the docu array so it can be shown as a list row.
 */
package com.renrenix.budismbudismo.util;

public class Letra {
    public String letra;

    public Letra(String letra) {
        this.letra = letra;
    }
}
