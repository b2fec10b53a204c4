// Stands in for the com.netas.mgp library, which no registry serves.
package com.netas.mgp.utils.exceptions;

public class ParametresException extends Exception {
    public ParametresException(String message) {
        super(message);
    }
}
