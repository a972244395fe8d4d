/*
 * Builds and posts a notification that shows a randomly chosen exam question image and a random
 * motivational quote. createNotification registers the channel, then createBuilder calls veriCek,
 * which picks a random question id, reads its test number and in-test position from the "sorular"
 * table (test_no_cek), maps that test number to a table name through "testler" (tb_adi_cek), and
 * loads the image blob and answer from that table (soru_cek). These steps pass their results
 * through the fields test_no, test_soru_no, tb_adi, bmp and cevap, so they must run in this order.
 * Each lookup opens and closes its own database. The chosen id is then saved to shared
 * preferences, and tapping the notification opens GununSorusu.
 */
package com.dorrefen.ehliyetcikmissorular;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.Random;

public class Notification extends Service {

    /**
     * The channel is registered under this ID on Android 8.0 and later, and the builder posts to
     * the same ID.
     */
    private static final String CHANNEL_ID = "com.example.ehliyetcikmissorular.notify";
    private static final String CHANNEL_NAME = "com.example.ehliyetcikmissorular";
    Bitmap bmp;
    /**
     * Upper bound handed to veriCek, so the random question id falls in 1..950.
     */
    int ToplamSoruSayisi = 950;
    public String cevap;
    DatabaseHelper mDBHelper;
    SQLiteDatabase db;
    /**
     * test_no starts at 1 and is only overwritten when the sorular query returns a row, so a
     * failed lookup leaves the previous or default value in place.
     */
    int soruid = 0, test_no = 1;
    int test_soru_no;
    /**
     * Default table name, used when the testler lookup finds no row or throws.
     */
    String tb_adi = "tb1";
    private final Context context;
    private final NotificationManager manager;
    private final String message;
    private final int id;
    private SharedPreferences.Editor editor;
    private String BildirimAlarmDurum = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.ALARM_DURUM";
    private String ID_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.SORU_ID";
    private String MAIN_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.MAIN_DATA";

    /**
     * The id is later passed to manager.notify, so posting again with the same id replaces the
     * earlier notification. The NotificationManager comes from the context passed in and may be
     * null, which createChannel and createNotification check.
     */
    public Notification (Context context, int id, String message){
        super();
        this.context=context;
        this.id=id;
        this.message=message;

        manager =(NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
    /**
     * Does nothing below API 26, where channels do not exist. Registering an ID that already
     * exists does not add a second channel, so running this before every notification is harmless.
     */
    private void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager != null) {

                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("");
                channel.enableVibration(true);
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                manager.createNotificationChannel(channel);

            }

        }
    }
    /**
     * With a fixed request code and FLAG_UPDATE_CURRENT, every notification shares one
     * PendingIntent slot, and the latest intent updates it rather than adding a new one.
     */
    private static final int REQUEST_CODE = 1979 ;
    private PendingIntent createIntent () {
        Intent intent = new Intent(context, GununSorusu.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a context that is
        // not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);

        return PendingIntent.getActivity(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * nextInt(soruSayisi) returns 0..soruSayisi-1, so the +1 gives 1..soruSayisi to match 1-based
     * _id values. For example, a draw of 0 gives soruid 1. soruSayisi must be positive or nextInt
     * throws. tb_adi_cek's return value is ignored because it also sets the tb_adi field, which
     * soru_cek then receives.
     */
    public Bitmap veriCek(int soruSayisi) {
        Random randomSoru = new Random();
        soruid = randomSoru.nextInt(soruSayisi) + 1;
        Log.i("VERİÇEK", "random:" + soruid);
        tb_adi_cek(test_no_cek(soruid));
        return soru_cek(tb_adi);
    }
    /**
     * Looks up the question's test number and in-test position by _id and stores them in fields
     * that soru_cek later reads. If several rows match, the last one wins. If none match or the
     * query throws, the exception is only logged, and the previous test_no and test_soru_no are
     * kept and returned.
     */
    public int test_no_cek(int s_id) {

        mDBHelper = new DatabaseHelper(context.getApplicationContext());
        db = mDBHelper.getReadableDatabase();
        try {
            String[] sorular = new String[]{"_id", "test_no", "test_soru_no"};
            String qry = "_id = ?";
            String[] args = new String[]{s_id + ""};

            Cursor cursor = db.query("sorular", sorular, qry, args, null, null, null);
            cursor.getCount();
            while (cursor.moveToNext()) {
                test_no = cursor.getInt(cursor.getColumnIndex("test_no"));
                test_soru_no = cursor.getInt(cursor.getColumnIndex("test_soru_no"));
            }
            Log.i("Sorular test_no:", test_no + "");
            Log.i("Sorular test_soru_no:", test_soru_no + "");
            cursor.close();
        } catch (Exception e) {
            Log.w("veri çek hata", "tekrar yükleniyor");
        }
        // Placed after the try/catch so the database is closed whether or not the query failed.
        db.close();


        return test_no;
    }

    /**
     * Maps a test number to the name of the table holding that test's questions via
     * testler.tablo_adi. When no row matches, tb_adi keeps its earlier value, initially "tb1".
     */
    public String tb_adi_cek(int t_no) {

        mDBHelper = new DatabaseHelper(context.getApplicationContext());
        // The existing comment says the table name for test id 1 is read from tb1; in fact the row
        // is chosen by t_no against testler._id.
        db = mDBHelper.getReadableDatabase(); //tb1 id 1 test ltablo adı çekilecek
        Log.i("test tablosu test_no", t_no + " ile tb çekilecek");
        try {
            String[] dizgi1 = new String[]{"_id", "tablo_adi"};
            String qry1 = "_id=?";
            String[] args1 = new String[]{t_no + ""};
            Cursor cursor = db.query("testler", dizgi1, qry1, args1, null, null, null);
            cursor.getCount();
            while (cursor.moveToNext()) {
                tb_adi = cursor.getString(cursor.getColumnIndex("tablo_adi"));
            }
            Log.i("testler tablo_adi:", tb_adi + "");
            cursor.close();
        } catch (Exception e) {
            Log.w("veri çek hata", "tekrar yükleniyor");
        }
        db.close();
        return tb_adi;
    }

    /**
     * Depends on test_soru_no having been set by test_no_cek first. The parameter shadows the
     * tb_adi field and is used as the table name of the query. Each matching row overwrites bmp
     * and cevap, so the last row wins. With no match, the values from an earlier call are
     * returned. BitmapFactory.decodeByteArray returns null when the blob is not a decodable image.
     */
    public Bitmap soru_cek(String tb_adi) {
        mDBHelper = new DatabaseHelper(context.getApplicationContext());
        db = mDBHelper.getReadableDatabase();

        Log.i(tb_adi + " tablosu test soru no:", test_soru_no + "");
        try {
            String[] dizgi = new String[]{"images", "cevap"};
            String qry = "test_soru_no=?";
            String[] args = new String[]{test_soru_no + ""};
            Cursor cursor = db.query(tb_adi, dizgi, qry, args, null, null, null);
            cursor.getCount();
            Log.i(tb_adi + " tablosu test_soru_no:", test_soru_no + "");
            while (cursor.moveToNext()) {
                byte[] b1 = cursor.getBlob(cursor.getColumnIndex("images"));
                bmp = BitmapFactory.decodeByteArray(b1, 0, b1.length);
                cevap = cursor.getString(cursor.getColumnIndex("cevap"));
                Log.e("query işlem c", "cevap :" + cevap);
            }
            Log.i("cevap:", cevap + "");
            cursor.close();
        } catch (Exception e) {
            Log.w("veri çek hata", "tekrar yükleniyor");
        }

        // Closed outside the try so it also runs after a failed query.
        db.close();
        return bmp;

    }

    /**
     * Saves the chosen question id and sets the alarm flag to 1 in the MAIN_KEY preferences. It
     * must run after veriCek, because soruid is only chosen there. commit() writes synchronously,
     * so the values are on disk before the notification is posted.
     */
    public void SoruNoKayit (){
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences(MAIN_KEY, Context.MODE_PRIVATE);
        editor = sharedPref.edit();
        editor.putInt(ID_KEY, soruid);
        editor.putInt(BildirimAlarmDurum, 1);
        editor.commit();
        Log.w("Soru no kayıt", "Başarılı, soru id:" + soruid);

    }
    /**
     * veriCek runs before SoruNoKayit so the saved id matches the image shown. The small layout
     * gets a quote and the image, and the large layout gets only the image. The RemoteViews are
     * filled after being handed to the builder, which still works because build() runs later, in
     * createNotification.
     */
    private NotificationCompat.Builder createBuilder() {


        // This local shadows the field bmp but holds the same bitmap that veriCek returned.
        Bitmap bmp = veriCek(ToplamSoruSayisi);
        SoruNoKayit();
        RemoteViews vSmall = new RemoteViews(context.getPackageName(), R.layout.notification_small);
        RemoteViews vBig = new RemoteViews(context.getPackageName(), R.layout.notification_large);

        NotificationCompat.Builder builder =  new NotificationCompat.Builder(context, CHANNEL_ID);
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        // Priority only takes effect below Android 8.0. From 8.0 onward, the channel's
        // IMPORTANCE_HIGH takes its place.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setCustomContentView(vSmall);
        builder.setCustomBigContentView(vBig);
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentIntent(createIntent());
        vSmall.setTextViewText(R.id.notify_content_text, "Günün Sözü :"+MotSozCek());
        vSmall.setImageViewBitmap(R.id.notify_imageview, bmp);
        vBig.setImageViewBitmap(R.id.notify_large_image, bmp);
        Log.i("Notify","builder çalıştı");
        return builder;
    }



    /**
     * The channel is created first because, on Android 8.0 and later, a notification posted to an
     * unregistered channel is not shown. When manager is null, createBuilder never runs, so no
     * database read or preference write happens either.
     */
    public void createNotification() {
        createChannel();
        if (manager != null) {

            manager.notify(id, createBuilder().build());

        }
    }

    /**
     * Binding is not supported, so a null binder is returned.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
    }
    /**
     * Returns one quote picked uniformly at random, since nextInt(length) yields 0..length-1. Each
     * quote holds its text and its source separated by a newline.
     */
    public String MotSozCek() {
        Random rnd=new Random();
        String sozler[]= new String[]
                {"'Amacımız imkansızı mümkün. Mümkünü kolay. Kolayı zarif ve zevkli yapmanın yollarını bulmaktır.'\nDr.Feldenkrais",
                "'Yeteri kadar nedeniniz varsa, her şeyi yapabilirsiniz.'\nJim Rohn",
                "'Hayattan korkmayın çocuklar; iyi ve doğru bir şeyler yaptığınız zaman hayat öyle güzel ki!'\nDostoyevski",
                "'Bazı yıkılışlar daha parlak kalkışların teşvikçisidir.'\nWilliam Shakespeare",
                "'Denize düşenin yağmurdan korkusu olmaz.'\nSadi-i Şirazi",
                "'Hayat bir bisiklete binmek gibidir. Pedalı çevirmeye devam ettiğiniz sürece düşmezsiniz.'\nClaude Pepper",
                "'Ya ümit sizsiniz, ya  ümitsizsiniz. (\"Çaresizseniz, çare sizsiniz!\" şeklinde bir versiyonu yapıldı.')\nBehçet Necatigil",
                "'Umutla yolculuk etmek. Gidilecek yere varmaktan çok daha güzeldir.'\nRobert Louis Stevenson",
                "'Kendi omzuna tırman; başka nasıl yükselebilirsin ki!'\nNietzche",
                "'Bir işi doğru yapmak. Niçin yanlış yapıldığını açıklamaktan daha az zaman alır.'\nHenry Wodsworth",
                "' Dualarınıza dikkat edin. Gerçekleşebilirler.'\nEmerson ",
                " 'Uğraş. Didin. Düşün. Ara. Bul. Koş. Atla. Bağır. Durmak zamanı geçti çalışmak zamanıdır.'\nTevfik Fikret ",
                "' Istatistikler ne derse desin. Her durumda başarıya giden bir yol vardır.'\nBemard Segel ",
                " Insana olanlar değil. O insanın içinde olanlar önemlidir.\nLouis Mann ",
                " 'Üşenme. Erteleme. Vazgeçme.'\nA.Fuat Başgil ",
                "'Yalnız işsiz olanlar değil. Daha iyisini yapabilecekken yapmayanlar başı boştur.'\nSokrates",
                " 'Batan güneş için ağlamayın; yeniden doğduğunda ne yapacağınıza karar verin.'\nDale Camegie  ",
                "' İsteğiniz uyandığında ayaklarınız hafifler.'\nGeorge Herbert",
                " 'Peşlerinden gidecek cesaretiniz varsa; bütün rüyalar gerçek olabilir.'\nWalt Disney  ",
                "' Büyük işler sanki hiç ölmeyecekmiş gibi çalışmakla başarılabilir.'\nVanvenarues ",
                "' Yapılırken heyecan duyulmayan işler başarılamaz.'\nEmerson ",
                "' Ne düşünürsek oyuz. Biz her neysek, düşüncelerimizden doğar. Düşüncelerimizle dünyamızı yaparız.\nBudha ",
                "' Hiç kimse başarı merdivenlerini elleri cebinde tırmanmamıştır.'\nKeth Moorhead ",
                "' Daima ara, bugün altın ararken bakır bulursun. Yarın bakır ararken altın.'\nCenap Şahabettin ",
                " 'Size yol gösterilebilir fakat yalnız yürümek zorundasınız.'\nSang H. Kim  ",
                "' Bir miktar eğlence olmadıkça; hiçbir şeyi başaramazsınız.'\nCharles Knight  ",
                "' Başarısızlık ecel değil. Öğretmen. Yenilgi değil. Gecikme. Çıkmaz sokak, değil virajdır.'\nWilliam Word ",
                " 'Bazı yenilgiler başarının taksididir.'\nJacop Rıss",
                "' Başarısızlık yeniden ve daha zekice başlayabilme fırsatından başka birşey değildir.'\nHenry Ford ",
                " 'Güneşin doğduğu her ufukta, umuda  bir yol bulunur.'\nHakkı Bulut ",
                " 'Yenilince ümitsizliğe kapılma, her başarısızlıkta bir zafer arzusu yatar.'\nGermain Martin ",
                " ' Hayat, insanın cesaretine göre büyür veya küçülür. '\n Anais Nin ",
                " ' Yüzüstü yere serilseniz bile, hala ileriye doğru hareket ediyorsunuzdur. '\n Victor Kiam ",
                " ' Her nereyi düşlüyorsan, oraya aitsin. '\n Tayfun Topaloğlu ",
                " ' İlk önce kendine ne olacağını sor; sonra ne yapmak gerekiyorsa yap. '\n Epiktetos ",
                " ' Yüzüne kapatılan kapılar ile kararlılığın, arkandan kapatılan kapılar ile de cesaretin test edilir. '\n Tayfun Topaloğlu ",
                " ' İnsanın hayatta güçlü olması önemli değildir, kendini güçlü hissetmesi önemlidir. '\n Into the Wild ",
                " ' Daha önce hiç sahip olmadığın bir şeye sahip olmak istiyorsan, daha önce hiç yapmadığın bir şey yapmalısın. '\n N. Peseschkian ",
                " ' Savaşçı sevdiği şeyi yarım bırakmaz; savaşçı yaptığı şeyde sevgiyi bulur… '\n Peaceful Warrior ",
                " ' Başlamak için mükemmel olmak zorunda değilsin; fakat mükemmel olmak için başlamak zorundasın. '\n Zig Ziglar ",
                " ' Hayatınızı ortaya koymazsanız, hayatınızı kazanamazsınız. '\n Friedrich Schiller ",
                " ' Hiçbir zaman başınızı eğmeyin. Her zaman dik tutun. Hayatı karşınıza alın ve tam gözünün ortasına bakın. '\n Helen Keller ",
                " ' Konu işlerin yürütülmesine gelince, motivasyon her şeydir. '\n Iacocca ",
                " ' Kaybedeceğini bile bile neden mücadele ediyorsun dedi. Öleceğini bildiği halde yaşadığını unutmuştu. '\n G. G. Márquez ",
                " ' Güneş sana gelmiyorsa, sen güneşe gidersin. '\n Tayfun Topaloğlu ",
                " ' Eğer sevdiğin işi yaparsan, hayatın boyunca bir kez bile çalışmış olmazsın. '\n Konfüçyus ",
                " ' Kalbinizi çitin üzerinden atın, geri kalanlar onu izleyecektir. '\n Norman Vincent Peale ",
                " ' Gidilmeyene giden ol, aradığını bulan ol, canın sıkıldıkça yok ol, bazen, biraz; gez. '\n Piri Reis ",
                " ' Motivasyon konusundaki en önemli şey, hedef belirlemektir. Daima bir hedefin olmalıdır. '\n Francie Larrieu Smith ",
                " ' İnsan sınırsız bir coşku duyduğu her şeyin üstesinden gelebilir. '\n Charles Schwab "

                };
        return sozler[rnd.nextInt(sozler.length)];
    }

}
