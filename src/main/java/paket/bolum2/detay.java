/*
 * Holds one row read by Veri.getDsc: id, description and category.
 */
package paket.bolum2;

public class detay
{
    int id;
    String desc;
    String category;
}
