/*
 * Declares a class in this package that has no fields or methods.
 */
package org.valnotra.mydep.datas;

public class ExternalDatasGroup {
}
