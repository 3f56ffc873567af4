/*
 * Holds one accessory record with two parallel sets of values (jenis, deskripsi, harga,
 * harga_grosir and stok, suffixed 1 and 2), plus a name, an hp string and an image URL. Every
 * field is set once in the constructor and only read through getters, so an instance cannot change
 * after creation. AksesorisAdapter reads these getters both to fill list rows and to pack the
 * values into the extras for ACCESSORIES_Detail.
 */
package id.melratec.catalog;

public class ACCESSORIES {
	 
    private int id;
    private String nama_aksesoris;
    private String jenis1;
    private String deskripsi1;
    private double harga1;
    private double harga1_grosir;
    private int stok1;
    private String jenis2;
    private String deskripsi2;
    private double harga2;
    private double harga2_grosir;
    private int stok2;
    private String hp;
    private String image;
 
    /**
     * The four price arguments are boxed Double values unboxed into double fields, so passing null
     * for any of them throws a NullPointerException here.
     */
    public ACCESSORIES(int id, String nama_aksesoris, String jenis1, String deskripsi1, Double harga1, Double harga1_grosir, int stok1, String jenis2, String deskripsi2, Double harga2, Double harga2_grosir, int stok2, String hp, String image) {
        this.id = id;
        this.nama_aksesoris = nama_aksesoris;
        this.jenis1 = jenis1;
        this.deskripsi1 = deskripsi1;
        this.harga1 = harga1;
        this.harga1_grosir = harga1_grosir;
        this.stok1 = stok1;
        this.jenis2 = jenis2;
        this.deskripsi2 = deskripsi2;
        this.harga2 = harga2;
        this.harga2_grosir = harga2_grosir;
        this.stok2 = stok2;
        this.hp = hp;
        this.image = image;
    }
 
    public int getId() {
        return id;
    }
    
    public String getNama_aksesoris() {
        return nama_aksesoris;
    }
 
    public String getJenis1() {
        return jenis1;
    }
    
    public String getDeskripsi1() {
        return deskripsi1;
    }
    
    public double getharga1() {
        return harga1;
    }
    
    public double getHarga1_grosir() {
        return harga1_grosir;
    }

    public int getStok1() {
        return stok1;
    }
    
    public String getJenis2() {
        return jenis2;
    }
    
    public String getDeskripsi2() {
        return deskripsi2;
    }
    
    public double getharga2() {
        return harga2;
    }
    
    public double getHarga2_grosir() {
        return harga2_grosir;
    }

    public int getStok2() {
        return stok2;
    }
    
    public String getHP() {
        return hp;
    }
    
    public String getImage() {
        return image;
    }

}
