/*
 * Lazily builds one shared instance that seeds a static list with 13 image URLs, then lets callers
 * add URLs without duplicates and pick one at random. getInstance must run before either instance
 * method, because only it creates the list that both of them read and change.
 */
package com.evdanor.ixdelin.entity;

import java.util.ArrayList;
import java.util.List;

public class TestImageAddress {

    private static TestImageAddress address;
    /**
     * Stays null until getInstance first runs; being public and static, any code can reach it
     * directly.
     */
    public static List<String> imageAddress;

    private TestImageAddress() {
    }

    public static TestImageAddress getInstance() {
        // Checked again after taking the class lock, so two threads racing past the first test
        // create only one instance and one list.
        if (address == null) {
            synchronized (TestImageAddress.class) {
                if (address == null) {
                    address = new TestImageAddress();
                    imageAddress = new ArrayList<>();
                    imageAddress.add("http://pic5.nipic.com/20100129/2714851_224213001047_2.jpg");
                    imageAddress.add("http://b.hiphotos.baidu.com/baike/c0%3Dbaike60%2C5%2C5%2C60%2C20/sign=49c1bbfa523d26973ade000f3492d99e/35a85edf8db1cb13a079ba23de54564e92584bea.jpg");
                    imageAddress.add("http://img.sucai.redocn.com/attachments/images/201005/20100528/20100528_609fda85fafd88370883MzhKqrgrWMD1.jpg");
                    imageAddress.add("http://pic33.nipic.com/20130909/2828440_222652434001_2.jpg");
                    imageAddress.add("http://img05.tooopen.com/images/20150718/tooopen_sy_134470195611.jpg");
                    imageAddress.add("http://pic5.nipic.com/20100105/2167235_150759833544_2.jpg");
                    imageAddress.add("http://365jia.cn/uploads/news/folder_169886/images/20ce4e2b334480c3a5c38a7afb99f43a.jpg");
                    imageAddress.add("http://pic47.nipic.com/20140825/4933805_221929855000_2.jpg");
                    imageAddress.add("http://www.kfzimg.com/G01/M00/DB/D3/o4YBAFQAHh2AZcR9AALfYOL0qdg874_b.jpg");
                    imageAddress.add("http://a.hiphotos.baidu.com/image/pic/item/f703738da97739121b5ce682f2198618377ae2df.jpg");
                    imageAddress.add("http://pic34.photophoto.cn/20150116/0017030082429586_b.jpg");
                    imageAddress.add("http://img2.imgtn.bdimg.com/it/u=3216704859,1453278831&fm=27&gp=0.jpg");
                    imageAddress.add("http://pic13.photophoto.cn/20091106/0039038843573612_b.jpg");

                }
            }
        }
        return address;
    }

    public void addAnAddress(String imageUrl) {
        // contains compares with equals in a linear scan, so a URL already present, including a
        // repeated null, is not added again.
        if (!imageAddress.contains(imageUrl)) {
            imageAddress.add(imageUrl);
        }
    }
    public String getAnAddress(){
        // Math.random is in [0,1), so the cast truncates into 0..size-1; with 13 entries, 0.999
        // gives 12.987 and index 12. If the list is emptied through the public field, the index is
        // 0 and get throws IndexOutOfBoundsException.
        int index= (int) (Math.random()*imageAddress.size());
        return imageAddress.get(index);
    }

}
