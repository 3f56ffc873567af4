/*
 * Record for one spare part with two variants, each with its own kind, description, price and
 * stock, plus an id, a name, an image and a category. Values are set once in the constructor and
 * only read through getters. SPAREPART_Detail shows the same two-variant shape.
 */
package id.melratec.catalog;

public class SPAREPART {
    private int id;
    private String nama_sparepart;
    private String jenis1;
    private String deskripsi1;
    private double harga1;
    private int stok1;
    private String jenis2;
    private String deskripsi2;
    private double harga2;
    private int stok2;
    private String image;
    private String kategori;

    /**
     * harga1 and harga2 arrive boxed and are unboxed into double fields, so passing null for
     * either throws NullPointerException.
     */
    public SPAREPART(int id, String nama_sparepart, String jenis1, String deskripsi1, Double harga1, int stok1, String jenis2, String deskripsi2, Double harga2, int stok2, String image, String kategori) {
        this.id = id;
        this.nama_sparepart = nama_sparepart;
        this.jenis1 = jenis1;
        this.deskripsi1 = deskripsi1;
        this.harga1 = harga1;
        this.stok1 = stok1;
        this.jenis2 = jenis2;
        this.deskripsi2 = deskripsi2;
        this.harga2 = harga2;
        this.stok2 = stok2;
        this.image = image;
        this.kategori = kategori;
    }

    public int getId() {
        return id;
    }

    public String getNama_sparepart() {
        return nama_sparepart;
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

    public int getStok1() {return stok1;}

    public String getJenis2() {
        return jenis2;
    }

    public String getDeskripsi2() {
        return deskripsi2;
    }

    public double getharga2() {
        return harga2;
    }

    public int getStok2() {return stok2;}

    public String getImage() {
        return image;
    }

    public String getKategori() {
        return kategori;
    }
}
