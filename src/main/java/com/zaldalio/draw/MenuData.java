/*
 * Holds static text tables. categoryNames has an English row and a Korean row of five category
 * names each. itemNames holds five English lists and localizedItemNames holds five Korean lists.
 * Matching rows differ in length between the two tables (14 against 13 in row 1, 15 against 16 in
 * row 4), so an item index that is valid in one table may be out of range in the other.
 */
package com.zaldalio.draw;

public class MenuData {
   public static String[][] categoryNames = new String[][]{{"Recently Used", "MONEY", "MEAL", "COFFEE", "FRUIT"}, {"최근 목록", "벌금", "음식", "커피", "과일"}};

   public static String[][] itemNames = new String[][]{{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"}, {"free", "$1", "$2", "$3", "$4", "$5", "$6", "$7", "$8", "$9", "$10", "$15", "$20", "$30"}, {"Hamburg", "Potato", "Pizza", "Polk", "Beef", "Bread", "Chicken", "Lamb", "Sausage", "Pineapple", "Lemon", "Cake"}, {"Americano", "Espresso", "Cafe Latte", "Cappuccino", "Einspanner", "Flat White", "Cafe Mocha", "Cold Brew", "Hazelnut", "Frappuccino", "Caramel Macchiato"}, {"Apple", "Banana", "Grape", "Kiwi", "Pear", "Strawberry", "Peach", "Watermelon", "Cherry", "Pineapple", "Lemon", "Apricot", "Coconut", "Mango", "Strawberry"}};

   public static String[][] localizedItemNames = new String[][]{{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"}, {"0원", "500원", "1000원", "2000원", "3000원", "4000원", "5000원", "10000원", "15000원", "20000원", "30000원", "50000원", "100000원"}, {"떡볶이", "라면", "볶음밥", "자장면", "짬뽕", "국수", "족발", "보쌈", "튀김", "회", "초밥", "탕수육", "갈비", "해장국", "참치", "국밥", "순대", "삼겹살", "김밥", "순두부", "돈까스", "만두", "만두국", "쫄면", "비빔면", "냉면", "김치찌개", "참치찌개", "제육덮밥", "카레", "오므라이스", "육개장", "해장국", "순두부찌개", "비빔국수", "불고기", "파스타", "스테이크"}, {"아메리카노", "에스프레소", "카페라떼", "카푸치노", "아인슈페너", "플랫화이트", "카페모카", "콜드브루", "헤이즐넛", "카라멜마끼아또"}, {"사과", "바나나", "포도", "키위", "배", "딸기", "복숭아", "수박", "체리", "파인애플", "레몬", "망고", "귤", "오렌지", "산딸기", "멜론"}};
}
