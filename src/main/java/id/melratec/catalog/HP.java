/*
 * Holds one record with merek, tipe, warna, kodewarna, memori, deskripsi, harga, harga_grosir,
 * stok and image, all set once in the constructor and read only through getters, so instances
 * never change.
 */
package id.melratec.catalog;

public class HP {
	 
    private String id;
    private String merek;
    private String tipe;
    private String warna;
    private String kodewarna;
    private String memori;
    private String deskripsi;
    private double harga;
    private double harga_grosir;
    private int stok;
    private String image;

 
    /**
     * Unlike ACCESSORIES, the id is a String and both prices are primitive doubles, so no unboxing
     * can fail here; arguments are stored exactly as given, including nulls for the String fields.
     */
    public HP(String id, String merek, String tipe, String warna, String kodewarna, String memori, String deskripsi, double harga, double harga_grosir, int stok, String image) {
        this.id = id;
        this.merek = merek;
        this.tipe = tipe;
        this.warna = warna;
        this.kodewarna = kodewarna;
		this.memori = memori;
        this.deskripsi = deskripsi;
        this.harga = harga;
        this.harga_grosir = harga_grosir;
        this.stok = stok;
        this.image = image;
    }
 
    public String getId() {
        return id;
    }
    
    public String getMerek() {
        return merek;
    }
 
    public String getWarna() {
        return warna;
    }
    
    public String getKodewarna() {
        return kodewarna;
    }
    
    public String getTipe() {
        return tipe;
    }
    
    public String getMemori() {
        return memori;
    }
    
    public String getDeskripsi() {
        return deskripsi;
    }
    
    public double getHarga() {
        return harga;
    }
    
    public double getHarga_Grosir() {
        return harga_grosir;
    }

    public int getStok() {
        return stok;
    }
    
    public String getImage() {
        return image;
    }

}
